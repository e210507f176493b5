package com.weldarel.dsasta.controller.base;

/**
 * Base activity
 */
public abstract class BaseActivity extends BaseManagerActivity {
}
