package com.pellavia.yinji.new_beans.service_record;

/**
 * One page of service records.
 */
public class ServiceRecordListBean {
}
