/*
 * Defines a one-way conversion from a From value into a To value.
 */
package app.convert;

public interface Converter<From, To> {
    To convert(From from);
}
