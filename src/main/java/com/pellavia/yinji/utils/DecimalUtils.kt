package com.pellavia.yinji.utils

import java.math.BigDecimal

object DecimalUtils {
    /**
     * 计算 value1 * value2 结构保留 scale 位小数
     */
    fun multiplyScaled(value1: Double,value2: Double,scale:Int):Double {
        // toString makes each double parse as its decimal form, not its binary expansion. For example, 1.5 * 3.0 at
        // scale 2 gives 4.50, returned as 4.5.
        return BigDecimal(value1.toString()).multiply(BigDecimal(value2.toString())).setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble();
    }
    /**
     * value1 * value2 保留 scale 位小数，结果取整
     */
    fun multiplyParsedToInt(value1: String?, value2: Double, scale: Int):Int {

        // value1 must be non-null and parse as a double, or this throws. The rounded value is then
        // truncated, so ("2.5", 3.0, 1) gives 7.5 and returns 7.
        return BigDecimal(java.lang.Double.valueOf(value1!!).toString()).multiply(BigDecimal(value2.toString())).setScale(scale, BigDecimal.ROUND_HALF_UP).toInt();
    }



    /**
     * 计算 value1 + value2 结构,参数为string 保留 scale 位小数
     */
    fun addToScaledString(v1:String, v2:String, scale:Int) :String {
        // A negative scale is rejected here, before either string is parsed.
        if (scale < 0) {
            throw IllegalArgumentException(
                    "The scale must be a positive integer or zero")
        }
        // BigDecimal(String) throws NumberFormatException if the text is not numeric.
        val b1 = BigDecimal(v1)
        val b2 = BigDecimal(v2)
        // The sum is rounded half-up, so ("1.005", "2", 2) gives "3.01".
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 提供精确的加法运算。
     * @param value1 被加数
     * @param value2 加数
     * @return value1　+ value2 的值
     */
    fun add(value1: Double, value2: Double): Double {
        val big1 = BigDecimal(value1.toString())
        val big2 = BigDecimal(value2.toString())
        // No rounding or scale is applied before converting back to double.
        return big1.add(big2).toDouble()
    }




    /**
     * 提供精确的减法运算。
     * @param value1 被减数
     * @param value2　减数
     * @return value1 - value2的值
     */
    fun subtract(value1: Double, value2: Double): Double {
        val big1 = BigDecimal(value1.toString())
        val big2 = BigDecimal(value2.toString())
        return big1.subtract(big2).toDouble()
    }

    /**
     * 提供精确的除法，保留 scale 位小数
     * @param value1 被除数
     * @param value2 除数
     * @param resultVo 接收 value1/value2（四舍五入，保留 scale 位）及是否无法计算；
     * 参数为空或除数为 0 时接收 (1.0, true)
     */
    fun divideSafely(value1: Double?,value2: Double?,scale:Int,resultVo: (Double,Boolean) -> Unit) {
        // A zero divisor is caught here, before divide would throw ArithmeticException.
        if (value1 == null || value2 == null || value2 == 0.0) {
            // 1.0 is only a placeholder, so callers must check the flag.
            resultVo.invoke(1.0,true)
            return
        }

        resultVo.invoke(divideToScale(value1, value2, scale),false)
    }
    /**
     * 提供精确的除法，保留 scale 位小数
     * @param value1 被除数
     * @param value2 除数
     * @return 返回 value1/value2 采用四舍五入法，保留scale 位
     */
    private fun divideToScale(value1: Double, value2: Double, scale: Int): Double {
        // toString makes 0.1 parse as the decimal 0.1, not its binary expansion.
        val big1 = BigDecimal(value1.toString())
        val big2 = BigDecimal(value2.toString())
        // A fixed scale stops recurring results from throwing, so 1.0 / 3.0 at scale 2 gives 0.33.
        return big1.divide(big2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }
}
