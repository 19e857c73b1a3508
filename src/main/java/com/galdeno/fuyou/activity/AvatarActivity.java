/*
 * Shows the logged-in user's avatar full screen and closes when the image is tapped. With a stored
 * head picture, isThree decides whether that value is used as a complete URI or appended to the
 * BASE_WEBVIEW prefix. Without one, a bundled default image is shown and no click listener is set,
 * so tapping does nothing.
 */
package com.galdeno.fuyou.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;

public class AvatarActivity extends BaseActivity  implements View.OnClickListener {

    @Bind(R.id.mFullAvatar)
    SimpleDraweeView mFullAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        ButterKnife.bind(this);
        if (App.getInstance().getLoginUser().getHeadpic() != null) {
            // When isThree is true the stored value is parsed as it is; otherwise it is treated as
            // a path relative to BASE_WEBVIEW.
            if (App.getInstance().isThree()) {
                Uri uri = Uri.parse(App.getInstance().getLoginUser().getHeadpic());
                mFullAvatar.setImageURI(uri);
                mFullAvatar.setOnClickListener(this);
            } else{
                Uri uri = Uri.parse(getData.BASE_WEBVIEW+App.getInstance().getLoginUser().getHeadpic());
                mFullAvatar.setImageURI(uri);
                mFullAvatar.setOnClickListener(this);
            }
        } else {
            Uri uri = Uri.parse("res:///" + R.drawable.default_avatar);
            mFullAvatar.setImageURI(uri);
        }

    }

    @Override
    public void onClick(View view) {
        // Any tap on the image ends the activity, returning to the previous screen.
        finish();
    }

}
