package com.daltelio.waimaibiz.activity;

/**
 * The map screen used where the app's map setting is GOOGLE: the same stand-in as
 * ShopMapActivity, showing the "lat" and "lng" it is given.
 */
public class ShopMapActivityGMS extends ShopMapActivity {
}
