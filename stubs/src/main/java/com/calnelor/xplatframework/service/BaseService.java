// Stand-in for the maker's library com.calnelor.xplatframework.service (BaseService): the base of the services.
package com.calnelor.xplatframework.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseService {

    protected final Logger logger = LoggerFactory.getLogger(getClass());
}
