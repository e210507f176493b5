package com.weldarel.dsasta.controller.base;

/**
 * Base fragment
 */
public abstract class BaseFragment extends BaseApiFragment {
}
