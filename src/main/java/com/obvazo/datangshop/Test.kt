/*
 * Declares an empty class Test with no members or behavior.
 */
package com.obvazo.datangshop

class Test
