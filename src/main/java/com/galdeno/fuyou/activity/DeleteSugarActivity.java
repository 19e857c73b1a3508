package com.galdeno.fuyou.activity;

public class DeleteSugarActivity extends BaseActivity {
}
