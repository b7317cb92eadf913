/*
 * The Done listener trims the input and stops with a toast when nothing is left. Otherwise it
 * renders the text through textToBitmap and stores the bitmap before calling setResult and finish.
 * The field is therefore already set when the editor's onActivityResult builds a StickerView from
 * it. Leaving with Back sets no result, so the editor adds nothing.
 */
package com.gardabex.creaivecollege.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.DefaultImages;

/**
 * Text entry for the editors. Done draws the typed text into a bitmap and hands it back through
 * DefaultImages.selectedBitmap, the same way a picked sticker is handed back.
 */
public class TextActivity extends Activity {

    EditText textInput;
    Button doneButton;

    /**
     * Draws the text in black on a transparent bitmap just large enough to hold it.
     */
    private Bitmap textToBitmap(String text) {
        // Anti-aliasing smooths the glyph edges against the transparent background.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Paint text size is in pixels, so the text has the same pixel height on every screen
        // density.
        paint.setTextSize(64);
        paint.setColor(Color.BLACK);
        // ascent is negative, so drawing at -ascent puts the top of the tallest glyph at y = 0.
        float baseline = -paint.ascent();
        // At least 1 x 1, since createBitmap throws on a zero size (e.g. only zero-width marks).
        int width = Math.max(1, (int) (paint.measureText(text) + 0.5f));
        // The height runs from the top of the ascent to the bottom of the descent, which leaves
        // room for letters such as g and y.
        int height = Math.max(1, (int) (baseline + paint.descent() + 0.5f));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 0, baseline, paint);
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        textInput = (EditText) findViewById(R.id.textInput);
        doneButton = (Button) findViewById(R.id.textDone);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString().trim();
                // Empty or blank text would make an empty sticker, so it is refused here.
                if (text.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter some text", Toast.LENGTH_LONG).show();
                    return;
                }
                // RESULT_OK carries no data; the editor reads the static field.
                DefaultImages.selectedBitmap = textToBitmap(text);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
