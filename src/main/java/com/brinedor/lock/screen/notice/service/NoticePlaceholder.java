/*
 * Declares an empty package-private class with no members.
 */
package com.brinedor.lock.screen.notice.service;

class NoticePlaceholder {

}
