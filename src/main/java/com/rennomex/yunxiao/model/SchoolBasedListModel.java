/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.rennomex.yunxiao.model;

public class SchoolBasedListModel {
}
