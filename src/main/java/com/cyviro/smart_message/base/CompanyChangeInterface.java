/*
 * Callback contract that reports a company user message and whether it changed.
 */
package com.cyviro.smart_message.base;

import cache.bean.CompanyUserMessage;

public interface CompanyChangeInterface {

    void companyChange(CompanyUserMessage companyMessage, boolean changed);
}
