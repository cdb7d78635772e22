/*
 * Stand-in for the text entity of the motion view library (com.csiw.motionview, served by no
 * registry), written from the app's callers: renders its TextLayer (text, font, colour, shadow,
 * alignment, case, spacing) into a bitmap that MotionView places like any other entity.
 */
package q3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Locale;

import r3.Font;
import r3.TextLayer;

public class TextEntity extends MotionEntity {

    public TextEntity(TextLayer layer, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        updateEntity(false);
    }

    /** The text as drawn: the layer's text in the font's case. */
    public String shownText() {
        TextLayer textLayer = (TextLayer) layer;
        String text = textLayer.text == null ? "" : textLayer.text;
        Font font = textLayer.font;
        if (font != null && font.textCase == Font.CASE_UPPER) return text.toUpperCase(Locale.ROOT);
        if (font != null && font.textCase == Font.CASE_LOWER) return text.toLowerCase(Locale.ROOT);
        return text;
    }

    @Override
    public void updateEntity(boolean keepCenter) {
        Font font = ((TextLayer) layer).font;
        if (font == null) font = new Font();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Math.max(1f, font.size * canvasWidth));
        paint.setTypeface(font.typeface == null ? Typeface.DEFAULT : font.typeface);
        paint.setColor(font.color);
        paint.setLetterSpacing(font.letterSpacing);
        if (font.shadowRadius > 0 || font.shadowDx != 0 || font.shadowDy != 0) {
            paint.setShadowLayer(Math.max(0.1f, font.shadowRadius), font.shadowDx, font.shadowDy, font.shadowColor);
        }
        String[] lines = shownText().split("\n", -1);
        float lineHeight = paint.getTextSize() * font.lineSpacing;
        float textWidth = 1;
        for (String line : lines) textWidth = Math.max(textWidth, paint.measureText(line));
        // room for the shadow on every side
        float pad = font.shadowRadius + Math.max(Math.abs(font.shadowDx), Math.abs(font.shadowDy)) + paint.getTextSize() * 0.1f;
        int w = (int) Math.ceil(textWidth + 2 * pad);
        int h = (int) Math.ceil(lineHeight * lines.length + 2 * pad);
        Bitmap rendered = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rendered);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < lines.length; i++) {
            float lineWidth = paint.measureText(lines[i]);
            float left = font.alignment == Font.ALIGN_LEFT ? pad
                    : font.alignment == Font.ALIGN_RIGHT ? w - pad - lineWidth : (w - lineWidth) / 2f;
            canvas.drawText(lines[i], left, pad + i * lineHeight - metrics.ascent, paint);
        }
        bitmap = rendered;
    }
}
