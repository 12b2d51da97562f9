// Stand-in for the maker's library com.calnelor.xplatframework.controller (BaseController): the base of the controllers.
package com.calnelor.xplatframework.controller;

public abstract class BaseController {
}
