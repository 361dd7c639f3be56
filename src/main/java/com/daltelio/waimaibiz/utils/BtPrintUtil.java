/*
 * Each method writes straight to the service, so output prints in call order. Layout counts
 * columns by GBK byte length against WIDTH, and alignment stays in effect until it is changed.
 */
package com.daltelio.waimaibiz.utils;

import com.zj.btsdk.BluetoothService;

import java.nio.charset.Charset;

/**
 * Receipt lines for a 58 mm Bluetooth printer (32 columns; a Chinese character takes two), sent
 * through the app's BluetoothService in the printer's GBK encoding.
 */
public class BtPrintUtil {
    public static final int WIDTH = 32;
    private static final Charset GBK = Charset.forName("GBK");
    private BluetoothService service;

    public BtPrintUtil(BluetoothService service) {
        this.service = service;
    }

    /** ESC a n: 0 left, 1 centre. */
    private void align(int n) {
        service.write(new byte[]{0x1b, 0x61, (byte) n});
    }

    public void center(String text) {
        align(1);
        line(text);
        // Alignment is set back to left so later lines are not centred too.
        align(0);
    }

    public void line(String text) {
        service.sendMessage(text + "\n", "GBK");
    }

    public void divider() {
        // This gives WIDTH dashes, one full line.
        line(pad("", WIDTH, '-'));
    }

    /** left at the left edge and right at the right edge of one line (on a line of its own when too long). */
    public void row(String left, String right) {
        // For example, "Tea x1" (6 columns) and "8.00" (4 columns) give a gap of 22 and fit on one
        // line. A left of 30 columns gives a gap of -2, so left prints alone and right follows
        // after 28 spaces.
        int gap = WIDTH - width(left) - width(right);
        if (gap < 1) {
            line(left);
            line(pad("", WIDTH - width(right), ' ') + right);
        } else {
            line(left + pad("", gap, ' ') + right);
        }
    }

    /** Feeds the paper out past the tear bar. */
    public void feed() {
        // Only line breaks are sent, so nothing but the paper advances.
        service.sendMessage("\n\n\n", "GBK");
    }

    static int width(String s) {
        // GBK byte count equals printed columns: 1 for ASCII, 2 for a Chinese character.
        return s.getBytes(GBK).length;
    }

    private static String pad(String s, int n, char c) {
        StringBuilder b = new StringBuilder(s);
        for (int i = 0; i < n; i++) {
            b.append(c);
        }
        return b.toString();
    }
}
