package com.evnovo.abroad.util

object ListJoiner {
    fun join(on: String, args: List<String>): String {
        var result = ""
        for (text in args) {
            result += text + on
        }
        // With one or more items the loop leaves a trailing separator, which is cut here:
        // join(",", ["a", "b"]) builds "a,b," and returns "a,b".
        if (args.isNotEmpty()) {
            val index = result.lastIndexOf(on)
            result = result.substring(0, index)
        }
        return result
    }

}
