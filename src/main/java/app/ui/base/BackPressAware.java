package app.ui.base;

import core.util.q_2;

import o9.m_2;

/**
 * BaseBindingFragment emits on this on every onBackPressed call.
 */
public interface BackPressAware {

    /**
     * observable allows you to take back press events
     */
    m_2<q_2> backPressEvents();
}
