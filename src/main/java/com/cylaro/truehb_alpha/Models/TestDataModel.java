/*
 * Room entity for one saved test, with bean-style accessors. Room builds rows through the
 * all-fields constructor, matching its parameters to the fields by name, and writes them through
 * the getters. Code that fills a record by hand starts from the no-argument constructor and uses
 * the setters. Every value but the key is kept as text, including the reading and the answers.
 */
package com.cylaro.truehb_alpha.Models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One saved test: the person's details from the form, the Hb value the meter returned and the
 * meter that measured it. One row of testDataTable; gender and disease answers are list indexes.
 */
@Entity(tableName = "testDataTable")
public class TestDataModel {

    /**
     * Room fills this in on insert while it is 0, which is what the no-argument constructor
     * leaves. New records therefore get a fresh number, and a record read back keeps the one
     * stored.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Chosen by the screen that saves the test; in MakeTestActivityTest the saved test has fifteen
     * characters, an underscore and digits.
     */
    private String test_id;
    private String user_id;
    private String user_phone;
    private String user_name;
    private String user_email;
    private String user_dob;
    private String user_gender;
    private String user_diabetes;
    private String user_obese;
    private String user_anemia;
    private String user_heart_disease;
    private String user_kidney_disease;
    private String user_cancer;
    private String user_other_disease;
    private String test_timestamp;
    /**
     * The number taken from the meter's reply, stored as text without units: for example "12.5"
     * from "Hb = 12.5 g/dL".
     */
    private String hbValue;
    /**
     * In the tested save it holds the meter's advertised name, not its Bluetooth address.
     */
    private String meterId;

    @Ignore
    public TestDataModel() {
    }

    /**
     * Parameter names must stay equal to the field names, because Room matches them by name when
     * it reads rows; renaming one without its field stops Room's generated code from building.
     */
    public TestDataModel(int id, String test_id, String user_id, String user_phone, String user_name,
                         String user_email, String user_dob, String user_gender, String user_diabetes,
                         String user_obese, String user_anemia, String user_heart_disease,
                         String user_kidney_disease, String user_cancer, String user_other_disease,
                         String test_timestamp, String hbValue, String meterId) {
        this.id = id;
        this.test_id = test_id;
        this.user_id = user_id;
        this.user_phone = user_phone;
        this.user_name = user_name;
        this.user_email = user_email;
        this.user_dob = user_dob;
        this.user_gender = user_gender;
        this.user_diabetes = user_diabetes;
        this.user_obese = user_obese;
        this.user_anemia = user_anemia;
        this.user_heart_disease = user_heart_disease;
        this.user_kidney_disease = user_kidney_disease;
        this.user_cancer = user_cancer;
        this.user_other_disease = user_other_disease;
        this.test_timestamp = test_timestamp;
        this.hbValue = hbValue;
        this.meterId = meterId;
    }

    /**
     * There is no setter for id; only the constructor sets it, which is how Room hands back the
     * stored key.
     */
    public int getId() {
        return id;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_dob() {
        return user_dob;
    }

    public void setUser_dob(String user_dob) {
        this.user_dob = user_dob;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getUser_diabetes() {
        return user_diabetes;
    }

    public void setUser_diabetes(String user_diabetes) {
        this.user_diabetes = user_diabetes;
    }

    public String getUser_obese() {
        return user_obese;
    }

    public void setUser_obese(String user_obese) {
        this.user_obese = user_obese;
    }

    public String getUser_anemia() {
        return user_anemia;
    }

    public void setUser_anemia(String user_anemia) {
        this.user_anemia = user_anemia;
    }

    public String getUser_heart_disease() {
        return user_heart_disease;
    }

    public void setUser_heart_disease(String user_heart_disease) {
        this.user_heart_disease = user_heart_disease;
    }

    public String getUser_kidney_disease() {
        return user_kidney_disease;
    }

    public void setUser_kidney_disease(String user_kidney_disease) {
        this.user_kidney_disease = user_kidney_disease;
    }

    public String getUser_cancer() {
        return user_cancer;
    }

    public void setUser_cancer(String user_cancer) {
        this.user_cancer = user_cancer;
    }

    public String getUser_other_disease() {
        return user_other_disease;
    }

    public void setUser_other_disease(String user_other_disease) {
        this.user_other_disease = user_other_disease;
    }

    public String getTest_timestamp() {
        return test_timestamp;
    }

    /**
     * The format is whatever the caller writes; nothing here checks it.
     */
    public void setTest_timestamp(String test_timestamp) {
        this.test_timestamp = test_timestamp;
    }

    public String getHbValue() {
        return hbValue;
    }

    public void setHbValue(String hbValue) {
        this.hbValue = hbValue;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }
}
