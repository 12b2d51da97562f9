// Stand-in for the maker's library com.calnelor.phoenix.oss (Module): the business module a stored file belongs to.
package com.calnelor.phoenix.oss;

public enum Module {
    PURCHASER
}
