package com.rennomex.yunxiao.model;

public class AppADRespModel {
}
