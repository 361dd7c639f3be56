package com.jalnoza.waimaibiz.activity;

/**
 * Shows the local images in "pics" (file paths) one a page, starting at "page"; a tap closes it.
 * The image loader takes a file path as it takes a URL, so this is the preview screen as it is.
 */
public class LookLocalImageActivity extends LookImageActivity {
}
