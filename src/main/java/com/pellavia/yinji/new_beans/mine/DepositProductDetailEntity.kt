/*
 * Holds a deposit product's detail fields as read-only values; strings and lists may be null,
 * while numeric fields never are.
 */
package com.pellavia.yinji.new_beans.mine

data class DepositProductDetailEntity(
   val id:String?,
   val buyDeduction:Double,
   val buyOrderId: String?,
   val courses:List<CourseEntity>?,
   val deposit:Double,
   val expandTo:Double,
   val imageUrl:String?,
   val name:String?,
   val payEndTime:Long,
   val payStartTime:Long,
   val payStatus: Int,
   val courseIds:List<String>?

)
