// Stand-in for AndroidPdfViewer's view (com.github.barteksc:android-pdf-viewer), not served by any registry here:
// load() reads the whole stream off the main thread and keeps the document; the view draws a blank page once loaded.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] documentBytes;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        pagePaint.setColor(Color.WHITE);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /**
     * The bytes of the last loaded document, or null before a load has finished (stand-in only).
     */
    public byte[] getDocumentBytes() {
        return documentBytes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (documentBytes == null) {
            return;
        }
        // One A4-shaped page, centred with a margin.
        float margin = 8 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * margin;
        float height = Math.min(getHeight() - 2 * margin, width * 297f / 210f);
        width = Math.min(width, height * 210f / 297f);
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        canvas.drawRect(left, top, left + width, top + height, pagePaint);
    }

    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * The bytes are read but never parsed, and there are no onLoad, onError or page options,
         * unlike the library's Configurator; a failed read just leaves the view blank.
         */
        public void load() {
            documentBytes = null;
            invalidate();
            if (stream == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final byte[] bytes = readAll(stream);
                    if (bytes == null) {
                        return;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            documentBytes = bytes;
                            invalidate();
                        }
                    });
                }
            }, "PDFView-load").start();
        }
    }

    private static byte[] readAll(InputStream stream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
