/*
 * Tests the repository against the Room database, starting from empty tables. Inserts through the
 * repository are asynchronous and give feedback through a toast, and a successful one also
 * finishes the activity passed in. So the test waits on toast counts, and on row counts after
 * deletes. Reads run on a worker thread, and later steps depend on the rows left by earlier ones.
 */
package com.cylaro.truehb_alpha.Database;

import static com.cylaro.truehb_alpha.TestHelpers.offMainThread;
import static com.cylaro.truehb_alpha.TestHelpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cylaro.truehb_alpha.Models.TestDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {

    @Test
    public void storesReadsAndDeletesTests() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppRepository repository = AppRepository.getInstance(activity);
        // Clears every table so the counts below start from zero.
        offMainThread(() -> {
            AppDatabase.getInstance(activity).clearAllTables();
            return null;
        });

        repository.insertTestData(test("t1", "u1", "12.5"), activity);
        repository.insertTestData(test("t2", "u1", "13.1"), activity);
        repository.insertTestData(test("t3", "u2", "11.0"), activity);
        // One toast per insert, so three toasts mean all three inserts are done.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Data Saved...", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the activity it was given.
        assertTrue(activity.isFinishing());

        List<TestDataModel> user1 = offMainThread(() -> repository.getAllTestDataByUserId("u1"));
        assertEquals(2, user1.size());
        // Row order is not relied on; whichever row has t1 is taken.
        TestDataModel stored = user1.get(0).getTest_id().equals("t1") ? user1.get(0) : user1.get(1);
        // Compares all 17 string fields, so every column round-trips unchanged.
        assertEquals(fields(test("t1", "u1", "12.5")), fields(stored));
        // The database assigns the numeric id.
        assertTrue(stored.getId() > 0);
        assertEquals(3, offMainThread(repository::getAllDataList).size());

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // The test_id "t1" repeats with a different user and value. The insert is refused, a
        // fourth toast says so, this activity stays open and the row count stays 3.
        repository.insertTestData(test("t1", "u3", "9.9"), second);
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Data Already Exist !", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        assertEquals(3, offMainThread(repository::getAllDataList).size());

        // Delete returns before the row is gone, hence the polling.
        repository.deleteTestDataByTestId("t2");
        waitFor(() -> testIds(repository).size() == 2);
        assertEquals(Arrays.asList("t1", "t3"), testIds(repository));

        offMainThread(() -> {
            // Deletes the single u2 row (t3) by entity through the DAO. This runs synchronously on
            // the worker, so the next assert needs no waiting.
            AppDatabase.getInstance(activity).TestDataDAO().deleteTestDataByOne(repository.getAllTestDataByUserId("u2").get(0));
            return null;
        });
        // Only t1 is left at this point.
        assertEquals(Arrays.asList("t1"), testIds(repository));

        repository.deleteAllScanData();
        waitFor(() -> testIds(repository).isEmpty());
    }

    /**
     * Builds a test with fixed user details; only test id, user id and Hb value vary.
     */
    private static TestDataModel test(String testId, String userId, String hbValue) {
        TestDataModel test = new TestDataModel();
        test.setTest_id(testId);
        test.setUser_id(userId);
        test.setUser_phone("9876543210");
        test.setUser_name("Asha");
        test.setUser_email("asha@example.com");
        test.setUser_dob("1990-3-5");
        test.setUser_gender("1");
        test.setUser_diabetes("0");
        test.setUser_obese("1");
        test.setUser_anemia("2");
        test.setUser_heart_disease("1");
        test.setUser_kidney_disease("0");
        test.setUser_cancer("1");
        test.setUser_other_disease("2");
        test.setTest_timestamp("2026.12.17.09.30.00");
        test.setHbValue(hbValue);
        test.setMeterId("THB-0042");
        return test;
    }

    private static List<String> fields(TestDataModel t) {
        return Arrays.asList(t.getTest_id(), t.getUser_id(), t.getUser_phone(), t.getUser_name(), t.getUser_email(),
                t.getUser_dob(), t.getUser_gender(), t.getUser_diabetes(), t.getUser_obese(), t.getUser_anemia(),
                t.getUser_heart_disease(), t.getUser_kidney_disease(), t.getUser_cancer(), t.getUser_other_disease(),
                t.getTest_timestamp(), t.getHbValue(), t.getMeterId());
    }

    private static List<String> testIds(AppRepository repository) throws Exception {
        List<String> ids = new ArrayList<>();
        for (TestDataModel t : offMainThread(repository::getAllDataList)) {
            ids.add(t.getTest_id());
        }
        // Sorting makes the comparison independent of row order.
        ids.sort(null);
        return ids;
    }
}
