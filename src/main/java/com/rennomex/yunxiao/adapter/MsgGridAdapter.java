package com.rennomex.yunxiao.adapter;

import android.content.Context;

import com.rennomex.yunxiao.view.ImageShowAdapter;

import java.util.Arrays;
import java.util.Collections;

/**
 * Grid of the square images of a message, one per URL, as ImageShowAdapter shows them. A null
 * array shows no images.
 */
public class MsgGridAdapter extends ImageShowAdapter {

    public MsgGridAdapter(String[] urls, Context context) {
        super(context, urls == null ? Collections.<String>emptyList() : Arrays.asList(urls));
    }
}
