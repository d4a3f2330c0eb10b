package com.pellavia.yinji.jetpack_mvvm

/**
 * Used to transform one value into another.
 */
interface Mapper<I, O> {

    /**
     * This function is the transforming function
     */
    fun transform(input: I): O
}
