/*
 * Empty package-private class with no fields or methods.
 */
package com.alviren.news;

class EmptyStub{
}
