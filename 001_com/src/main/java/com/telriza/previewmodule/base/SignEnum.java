/*
 * Two-value enum in which last() returns the other constant, so A.last() is B and A.last().last()
 * is A.
 */
package com.telriza.previewmodule.base;

public enum SignEnum
{
    A{
        public SignEnum last(){
            return B;
        }
    },

    B{
        public SignEnum last(){
            return A;
        }
    };
    public abstract SignEnum last();
}
