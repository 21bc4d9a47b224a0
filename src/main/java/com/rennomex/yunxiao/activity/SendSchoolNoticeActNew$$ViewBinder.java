/*
 * Connects the five view fields of SendSchoolNoticeActNew to their views in the layout, and later
 * releases them. bind looks up each id in source through the Finder, which requires the view to be
 * present, then casts it to the field's declared type. unbind nulls the same five fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class SendSchoolNoticeActNew$$ViewBinder<T extends SendSchoolNoticeActNew> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source){
        // Reused for each lookup. The description string names the field, so a missing or mistyped
        // view is reported against that field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_receiver_noticeschool_name, "field 'tv_receiver_noticeschool_name'");
        target.tv_receiver_noticeschool_name = finder.castView(view, R.id.tv_receiver_noticeschool_name, "field 'tv_receiver_noticeschool_name'");
        view = finder.findRequiredView(source, R.id.imgs_add_schoolnotice, "field 'imgs_add_schoolnotice'");
        target.imgs_add_schoolnotice = finder.castView(view, R.id.imgs_add_schoolnotice, "field 'imgs_add_schoolnotice'");
        view = finder.findRequiredView(source, R.id.add_person_schoolnotice_new, "field 'add_person_schoolnotice_new'");
        target.add_person_schoolnotice_new = finder.castView(view, R.id.add_person_schoolnotice_new, "field 'add_person_schoolnotice_new'");
        view = finder.findRequiredView(source, R.id.title_sendMsg_et_notice, "field 'title_sendMsg_et_notice'");
        target.title_sendMsg_et_notice = finder.castView(view, R.id.title_sendMsg_et_notice, "field 'title_sendMsg_et_notice'");
        view = finder.findRequiredView(source, R.id.content_sendMsg_et_notice, "field 'content_sendMsg_et_notice'");
        target.content_sendMsg_et_notice = finder.castView(view, R.id.content_sendMsg_et_notice, "field 'content_sendMsg_et_notice'");
    }

	@Override
	public void unbind(T target){
        // Clears exactly the fields that bind assigned, so after unbind the target holds no view
        // references.
        target.tv_receiver_noticeschool_name = null;
        target.imgs_add_schoolnotice = null;
        target.add_person_schoolnotice_new = null;
        target.title_sendMsg_et_notice = null;
        target.content_sendMsg_et_notice = null;
    }

}
