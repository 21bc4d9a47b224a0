package com.rennomex.yunxiao.model;

public class EducationBookRespModel {
}
