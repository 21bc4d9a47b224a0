// Stand-in for the indexlib library (com.mcxtzhang.indexlib), which is not served: letter index bar and section headers.
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * An item of an indexed list. Its target (a name, Chinese or not) files it under the initial of the
 * target's pinyin, A to Z, or under "#".
 */
public interface IIndexTargetInterface {

    String getTarget();
}
