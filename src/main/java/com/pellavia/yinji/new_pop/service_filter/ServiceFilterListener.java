package com.pellavia.yinji.new_pop.service_filter;

import com.pellavia.yinji.new_beans.service_record.CourseServiceTypeEntity;

import java.util.List;

/**
 * 服务记录 过滤器
 */
public interface ServiceFilterListener {
    /**
     * 关闭窗口时回调
     *
     * @param entities 过滤的数据
     */
    void onFiltersChanged(List<CourseServiceTypeEntity> entities);

    /**
     * 某项被点击时回调
     */
    void onItemSelected(ServiceFilterAdapter adapter, int position);
}
