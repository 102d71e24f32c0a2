/*
 * Runs writes to the test-data table on one background thread and reports results back on the main
 * thread. getInstance hands out a repository holding the database. Insert and both deletes queue
 * work on its single-thread executor, while the two list getters call the DAO directly on the
 * caller's thread. An insert is skipped when its test id already exists, and either way a toast is
 * shown.
 */
package com.cylaro.truehb_alpha.Database;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cylaro.truehb_alpha.Models.TestDataModel;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppRepository {
    /**
     * One worker thread, so queued tasks run one at a time in submission order; a delete queued
     * after an insert sees that insert.
     */
    private Executor mExecutor = Executors.newSingleThreadExecutor();
    private static AppRepository ourInstance;
    AppDatabase mAppDatabase;

    private AppRepository(Context context) {
        mAppDatabase = AppDatabase.getInstance(context);
    }

    public static AppRepository getInstance(Context context) {
        // One repository per process, so all work shares one executor and runs in order.
        if (ourInstance == null) {
            ourInstance = new AppRepository(context);
        }
        return ourInstance;
    }

    /**
     * context must be an Activity, because the success path casts it in order to finish the
     * screen.
     */
    public void insertTestData(final TestDataModel testDataModel, final Context context){
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The lookup and the insert both run on the one worker, so no other repository
                // task can run between them.
                List<TestDataModel> testDataModelList = mAppDatabase.TestDataDAO().getTestDataById(testDataModel.getTest_id());
                if (testDataModelList.size() > 0) {
                    // means id is in db
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("UI thread", "I am the UI thread_Data Already Exist");
                            Toast.makeText(context, "Data Already Exist !", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    mAppDatabase.TestDataDAO().insertTestData(testDataModel);
                    Log.d("AppRepoInside", "run: data inserted");
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("UI thread", "I am the UI thread_Data Inserted...");
                            Toast.makeText(context, "Data Saved...", Toast.LENGTH_SHORT).show();
                            //  now we move to another page...
                            ((Activity) context).finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread rather than the executor, so writes still queued
     * there may not be visible yet.
     */
    public List<TestDataModel> getAllTestDataByUserId(String userId){
        return mAppDatabase.TestDataDAO().getAllTestDataByUserId(userId);
    }

    public List<TestDataModel> getAllDataList(){
        List<TestDataModel> testDataModelList = mAppDatabase.TestDataDAO().getAllTestDataList();

        return testDataModelList;
    }

    public void deleteAllScanData() {
             mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                 int res= mAppDatabase.TestDataDAO().deleteAllTestData();
                Log.d("AppRepository", "DeleteAllScanData___: " + res);
             }
        });
    }

    public void deleteTestDataByTestId(String test_id){
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int res=mAppDatabase.TestDataDAO().deleteTestDataByTestId(test_id);
                Log.d("AppRepository", "DeleteTestDataByTestId: " + res);

            }
        });
    }

}
