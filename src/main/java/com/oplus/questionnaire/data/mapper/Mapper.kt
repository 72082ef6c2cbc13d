/*
 * Generic one-way conversion from an input type to an output type.
 */
package com.oplus.questionnaire.data.mapper

interface Mapper<I, O> {
    fun map(input: I): O
}
