/*
 * Shows a dialog whose only content is an image loaded from the given URL. The constructor
 * captures the URL and context, and onCreate uses them. onCreate sets the layout first, so that
 * findViewById can find the ImageView, then hands the ImageView to App.setImage.
 */
package com.pridatec.pomegranateproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;

/**
 * 在线客服二维码 dialog
 */

public class CustomServiceDialog extends Dialog{
    private Context mContext;
    private String imageUrl;
    public CustomServiceDialog(@NonNull Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
        mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_service);

        ImageView ivPic = findViewById(R.id.iv_pic);

        App.setImage(mContext, imageUrl, ivPic);
    }
}
