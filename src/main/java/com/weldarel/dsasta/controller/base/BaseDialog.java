package com.weldarel.dsasta.controller.base;

/**
 * Base dialog
 */
public abstract class BaseDialog extends BaseApiDialog {
}
