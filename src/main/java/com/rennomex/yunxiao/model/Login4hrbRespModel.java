package com.rennomex.yunxiao.model;

public class Login4hrbRespModel {
}
