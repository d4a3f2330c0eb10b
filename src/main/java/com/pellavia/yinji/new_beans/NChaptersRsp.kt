/*
 * Response type that binds BaseEntity's generic payload to NChaptersEntity.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.global.moudle.BaseEntity

class NChaptersRsp : BaseEntity<NChaptersEntity>()
