/*
 * Operations on stored test records: insert one; list all, by user or by test id; delete one, by
 * test id or all, two of them returning counts.
 */
package com.cylaro.truehb_alpha.Interface;

import com.cylaro.truehb_alpha.Models.TestDataModel;

import java.util.List;

public interface TestDataDao {

    void insertTestData(TestDataModel testDataModel);

    List<TestDataModel> getAllTestDataList();

    List<TestDataModel> getAllTestDataByUserId(String user_id);

    public void deleteTestDataByOne(TestDataModel t);

    public int deleteTestDataByTestId(String tId);

    int deleteAllTestData();

    List<TestDataModel> getTestDataById(String testId);

}
