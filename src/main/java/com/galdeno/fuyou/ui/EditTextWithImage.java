/*
 * Compound input row: inflates a layout with an image, an EditText and a send-code button into
 * this RelativeLayout, and exposes each child through a getter so callers can configure it.
 */
package com.galdeno.fuyou.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdeno.fuyou.R;

/**
 * @Description: 用于显示带有图片的EditText，其中有一个Button，可以用来实现验证码发送功能。
 */
public class EditTextWithImage extends RelativeLayout {
    Context mContext;
    ImageView mIv;
    EditText mEt;
    Button mBtn;

    public EditTextWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the parent attaches the inflated views directly, so v is this layout and
        // the lookups below search its children.
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.edittext_image, this);
        mEt = (EditText) v.findViewById(R.id.edit_text);
        mIv = (ImageView) v.findViewById(R.id.edit_img);
        mBtn = (Button) v.findViewById(R.id.mSendCode);
    }

    public ImageView getImageView(){
        return mIv;
    }
    public EditText getEditText(){
        return mEt;
    }
    public Button getButton(){
        return mBtn;
    }
}
