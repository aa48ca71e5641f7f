/*
 * Builds its children in code, stacked in the order progress bar, caption, box row. setData fills
 * all three from a QuestionEntity. The bar shows games played against the maximum, and each level
 * becomes an equally wide numbered box, with the box whose level equals the extract level getting
 * a distinct background and white text. Each icon is fetched on its own thread and attached back
 * on the main thread.
 */
package com.belvalix.answer.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvalix.answer.home.answer.entity.QuestionEntity;
import com.idiom.wsad.R;

import java.io.InputStream;
import java.net.URL;

import ad.ui.AppLogger;

/**
 * The lucky-box progress: games played of the maximum, a caption, and one box marker per level,
 * the extract level's set apart.
 */
public class LevelBoxProgressView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView descView;
    private final LinearLayout boxRow;

    public LevelBoxProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The horizontal style attribute is what makes this a bar rather than the default spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        descView = new TextView(context);
        descView.setTextColor(getResources().getColor(R.color.color_text, null));
        boxRow = new LinearLayout(context);
        addView(progressBar);
        addView(descView);
        addView(boxRow);
    }

    public void setData(Context context, QuestionEntity entity, String from) {
        // Sets max before progress because progress is clamped to the current max; max 10 with
        // count 3 shows three tenths.
        progressBar.setMax(entity.getLucky_game_max());
        progressBar.setProgress(entity.getLucky_game_count());
        descView.setText(entity.getLucky_desc());
        // Clearing first lets setData be called again without boxes piling up.
        boxRow.removeAllViews();
        // lucky_levels must be set; an empty list leaves the row empty.
        for (QuestionEntity.LuckyLevels level : entity.getLucky_levels()) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setText(String.valueOf(level.getLevel()));
            // An extract level that matches no box, such as -1, sets nothing apart.
            boolean extract = level.getLevel() == entity.getLucky_extract_level();
            box.setTextColor(getResources().getColor(extract ? android.R.color.white : R.color.color_text, null));
            box.setBackgroundResource(extract ? R.color.color_box_extract : R.color.color_box);
            // Width 0 with weight 1 splits the row equally, so five levels each get a fifth. The
            // margins below are raw pixels.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(4, 4, 4, 4);
            boxRow.addView(box, params);
            loadIcon(box, level.getIcon());
        }
    }

    /** Shows the image at url above the box's label once it has loaded. */
    private static void loadIcon(final TextView box, final String url) {
        // A null or empty url starts no thread and shows no icon.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode, and then the box keeps
                    // no icon.
                    if (bitmap != null) {
                        // Views may only be changed on the main thread, so the drawable is posted
                        // there.
                        box.post(new Runnable() {
                            @Override
                            public void run() {
                                box.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(box.getResources(), bitmap), null, null);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network and decode failures are only logged.
                    AppLogger.log("LevelBoxProgressView", "icon " + url + ": " + e);
                }
            }
        }).start();
    }
}
