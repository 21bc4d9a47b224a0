/*
 * Holds seven string values for one notification: a URL, a type, an image URL, class and school
 * ids, a modelId and a knowledgeId. Each field has one getter and one setter that store or return
 * the reference as given, with no checks, so any of them may be null until set.
 */
package com.rennomex.yunxiao.db.bean;

/**
 * No constructor is declared, so the default one leaves every field null and callers fill it
 * through the setters.
 */
public class JPushNotificationBean {

    private String notify_url;
    private String notify_type;
    private String notify_img_url;
    private String notify_from_class_id;
    private String notify_from_school_id;
    private String modelId;

    private String knowledgeId;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public void setNotify_img_url(String notify_img_url) {
        this.notify_img_url = notify_img_url;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public String getNotify_img_url() {
        return notify_img_url;
    }

    public void setNotify_from_class_id(String notify_from_class_id) {
        this.notify_from_class_id = notify_from_class_id;
    }

    public void setNotify_from_school_id(String notify_from_school_id) {
        this.notify_from_school_id = notify_from_school_id;
    }

    public String getNotify_from_class_id() {
        return notify_from_class_id;
    }

    public String getNotify_from_school_id() {
        return notify_from_school_id;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    @Override
    public String toString() {
        // Builds a debug string of all seven fields in declaration order; a field that was never
        // set prints as the word null inside the quotes, for example notify_url='null'.
        return "JPushNotificationBean{" +
                "notify_url='" + notify_url + '\'' +
                ", notify_type='" + notify_type + '\'' +
                ", notify_img_url='" + notify_img_url + '\'' +
                ", notify_from_class_id='" + notify_from_class_id + '\'' +
                ", notify_from_school_id='" + notify_from_school_id + '\'' +
                ", modelId='" + modelId + '\'' +
                ", knowledgeId='" + knowledgeId + '\'' +
                '}';
    }
}
