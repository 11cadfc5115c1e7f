/*
 * Declares an empty class in the mine package with no members.
 */
package com.obvazo.datangshop.mine

class Test {
}
