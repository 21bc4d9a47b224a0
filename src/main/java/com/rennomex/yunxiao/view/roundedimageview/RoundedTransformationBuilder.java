/*
 * Declares an empty final class with no members, so it cannot be subclassed.
 */
package com.rennomex.yunxiao.view.roundedimageview;

public final class RoundedTransformationBuilder {

}
