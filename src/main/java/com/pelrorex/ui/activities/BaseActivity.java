/*
 * Empty shared base for activities, adding nothing to AppCompatActivity.
 */
package com.pelrorex.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
