// Stand-in for the maker's library com.calnelor.xplatframework.spring.domain (UserInfoHolder): holds the user of the current thread.
package com.calnelor.xplatframework.spring.domain;

public class UserInfoHolder<T> {

    private final ThreadLocal<T> holder = new ThreadLocal<>();

    public void put(T userInfo) {
        holder.set(userInfo);
    }

    public T get() {
        return holder.get();
    }
}
