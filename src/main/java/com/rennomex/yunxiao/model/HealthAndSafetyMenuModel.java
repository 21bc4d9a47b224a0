package com.rennomex.yunxiao.model;

/**
 * One tab of the health and safety screen: the type id that its list asks for and the tab's title.
 */
public class HealthAndSafetyMenuModel {
    private String typeId;
    private String typeName;

    public HealthAndSafetyMenuModel(String typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
