/*
 * Declares a member-less interface, which FileLastModificationImpl implements and which can act as
 * its injected type.
 */
package com.samsung.knox.common.util.file

interface FileLastModification {
}
