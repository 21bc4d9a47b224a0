/*
 * OrmLite entity whose annotated fields become columns of app_module. OrmLite names each column
 * after its field by default, so renaming a field changes the column it maps to. Rows are tied to
 * a school and role through schoolId and roleId, which have setters but no getters.
 */
package com.rennomex.yunxiao.db.beannew;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 首页模块，OrmLite表app_module(经AppModuleDao)；unRead为该模块的未读数
 */
@DatabaseTable(tableName = "app_module")
public class AppModuleModel {

    /**
     * The database assigns id on insert, and it stays 0 on a new object until OrmLite creates the
     * row.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String moduleId;
    @DatabaseField
    private String moduleName;
    @DatabaseField
    private String schoolId;
    @DatabaseField
    private String roleId;
    /**
     * As a primitive int, a new row stores 0 rather than null.
     */
    @DatabaseField
    private int unRead;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
