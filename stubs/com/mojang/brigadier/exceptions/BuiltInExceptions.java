// Stand-in for Brigadier's BuiltInExceptions: the parser's and dispatcher's own errors (messages as the game shows them).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

/**
 * Holds only integer, literal, quoted-string, integer-reading and dispatcher errors; Brigadier's
 * BuiltInExceptions also has types for floats, longs, doubles, booleans and more.
 */
public class BuiltInExceptions {
    private static SimpleCommandExceptionType simple(String message) { return new SimpleCommandExceptionType(new LiteralMessage(message)); }

    private final Dynamic2CommandExceptionType integerTooLow = new Dynamic2CommandExceptionType((found, min) -> new LiteralMessage("Integer must not be less than " + min + ", found " + found));
    private final Dynamic2CommandExceptionType integerTooHigh = new Dynamic2CommandExceptionType((found, max) -> new LiteralMessage("Integer must not be more than " + max + ", found " + found));
    private final DynamicCommandExceptionType literalIncorrect = new DynamicCommandExceptionType(expected -> new LiteralMessage("Expected literal " + expected));
    private final SimpleCommandExceptionType readerExpectedEndOfQuote = simple("Unclosed quoted string");
    private final DynamicCommandExceptionType readerInvalidEscape = new DynamicCommandExceptionType(c -> new LiteralMessage("Invalid escape sequence '\\" + c + "' in quoted string"));
    private final DynamicCommandExceptionType readerInvalidInt = new DynamicCommandExceptionType(value -> new LiteralMessage("Invalid integer '" + value + "'"));
    private final SimpleCommandExceptionType readerExpectedInt = simple("Expected integer");
    private final SimpleCommandExceptionType dispatcherUnknownCommand = simple("Unknown or incomplete command");
    private final SimpleCommandExceptionType dispatcherUnknownArgument = simple("Incorrect argument for command");
    private final SimpleCommandExceptionType dispatcherExpectedArgumentSeparator = simple("Expected whitespace to end one argument, but found trailing data");

    public Dynamic2CommandExceptionType integerTooLow() { return integerTooLow; }

    public Dynamic2CommandExceptionType integerTooHigh() { return integerTooHigh; }

    public DynamicCommandExceptionType literalIncorrect() { return literalIncorrect; }

    public SimpleCommandExceptionType readerExpectedEndOfQuote() { return readerExpectedEndOfQuote; }

    public DynamicCommandExceptionType readerInvalidEscape() { return readerInvalidEscape; }

    public DynamicCommandExceptionType readerInvalidInt() { return readerInvalidInt; }

    public SimpleCommandExceptionType readerExpectedInt() { return readerExpectedInt; }

    public SimpleCommandExceptionType dispatcherUnknownCommand() { return dispatcherUnknownCommand; }

    public SimpleCommandExceptionType dispatcherUnknownArgument() { return dispatcherUnknownArgument; }

    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() { return dispatcherExpectedArgumentSeparator; }
}
