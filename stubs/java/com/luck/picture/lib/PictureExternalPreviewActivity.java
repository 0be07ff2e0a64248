// Stand-in for PictureSelector 2.5.x (com.luck.picture.lib.PictureExternalPreviewActivity): shows one image (path or URL) full screen through the engine.
package com.luck.picture.lib;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** list[position] with "n/total" above it; a tap closes it. */
public class PictureExternalPreviewActivity extends AppCompatActivity {

    static final String EXTRA_POSITION = "picture_position";
    static final String EXTRA_MEDIA = "picture_media";
    static final String EXTRA_THEME = "picture_theme";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        List<LocalMedia> list = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIA);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setText((position + 1) + "/" + list.size());
        root.addView(counter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        // Only list[position] is loaded, and there is no swiping to the other items, unlike the
        // library's pager preview.
        PictureSelector.imageEngine.loadImage(this, list.get(position).getPath(), image);
    }
}
