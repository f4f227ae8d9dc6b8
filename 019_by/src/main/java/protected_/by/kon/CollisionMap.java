/*
 * Keeps a 104 by 104 grid of bit flags, indexed flags[x][y], that records walls, solid rectangles
 * and a separate blocked bit for each cell, and answers whether a move or an interaction between
 * cells is allowed. addWall and addBlockRect OR bits in through addFlags, and removeWall and
 * clearBlockRect take them out through clearFlags using the same bit choices. A removal therefore
 * matches an earlier add only when it gets the same type, dir, size, rotation and clip. canMove,
 * canInteract and canReachArea compare coordinates and read flags of the source cell only. The
 * constructor calls initFlags, which can also be called again to reset the grid.
 */
package protected_.by.kon;

class CollisionMap {
	
	private final int originX;
	
	private final int originY;
	
	private final int width;
	
	private final int height;
	
	/**
	 * Public so callers can read cells directly. Each clip bit is the matching plain bit shifted
	 * left by 9, so 128 becomes 0x10000, 2 becomes 0x400 and 256 becomes 0x20000.
	 */
	public final int[][] flags;
	
	public CollisionMap() {
		// The origin stays 0 and the size is 104. initFlags runs last because it fills the array
		// allocated just before.
		originX = 0;
		originY = 0;
		width = 104;
		height = 104;
		flags = new int[104][104];
		initFlags();
	}
	
	/**
	 * Border cells, at index 0 or 103 on either axis, get all 24 low bits set, so every wall and
	 * block test on them fails. Interior cells start with only 0x1000000, a bit that canMove's
	 * masks also test.
	 */
	public final void initFlags()
	{
		for(int x = 0; x < 104; x++)
		{
			for(int y = 0; y < 104; y++)
				if(x == 0 || y == 0 || x == 103 || y == 103)
					flags[x][y] = 0xffffff;
				else
					flags[x][y] = 0x1000000;

		}

	}
	
	/**
	 * dir 0..3 picks west, north, east or south. Any other dir or type adds nothing. Neighbour cells
	 * are written without bounds checks, so x or y at 0 or 103 can throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void addWall(int y, int dir, int x, int type, boolean clip) {
	    // y comes before x in this parameter list. Each wall writes its side bit on (x, y) and the
	    // opposite-side bit on the neighbour across it, so a test from either cell sees it. For
	    // example, y=5, dir=1, x=10 sets 2 on (10,5) and 32 on (10,6).
	    if (type == 0) {
	        if (dir == 0) {
	            addFlags(x, y, 128); // Wall: West
	            addFlags(x - 1, y, 8); // Wall: West
	        }
	        if (dir == 1) {
	            addFlags(x, y, 2); // Wall: North
	            addFlags(x, y + 1, 32); // Wall: North
	        }
	        if (dir == 2) {
	            addFlags(x, y, 8); // Wall: East
	            addFlags(x + 1, y, 128); // Wall: East
	        }
	        if (dir == 3) {
	            addFlags(x, y, 32); // Wall: South
	            addFlags(x, y - 1, 2); // Wall: South
	        }
	    }
	    // Types 1 and 3 give one bit to the cell and one to its diagonal neighbour. For example,
	    // dir 0 pairs 1 on (x, y) with 16 on (x-1, y+1).
	    if (type == 1 || type == 3) {
	        if (dir == 0) {
	            addFlags(x, y, 1); // Wall:
	            // North-West
	            addFlags(x - 1, y + 1, 16); // Wall:
	            // North-West
	        }
	        if (dir == 1) {
	            addFlags(x, y, 4); // Wall: North-East
	            addFlags(x + 1, y + 1, 64); // Wall: North-East
	        }
	        if (dir == 2) {
	            addFlags(x, y, 16); // Wall:
	            // South-East
	            addFlags(x + 1, y - 1, 1); // Wall:
	            // South-East
	        }
	        if (dir == 3) {
	            addFlags(x, y, 64); // Wall:
	            // South-West
	            addFlags(x - 1, y - 1, 4); // Wall:
	            // South-West
	        }
	    }
	    // Type 2 is two straight walls at once. The cell gets the sum of both side bits, for
	    // example 130 = 128 + 2 for west and north, and each of the two neighbours gets its single
	    // opposite bit.
	    if (type == 2) {
	        if (dir == 0) {
	            addFlags(x, y, 130); // Wall:
	            // West/North
	            addFlags(x - 1, y, 8); // Wall: West/North
	            addFlags(x, y + 1, 32); // Wall: West/North
	        }
	        if (dir == 1) {
	            addFlags(x, y, 10); // Wall:
	            // East/North
	            addFlags(x, y + 1, 32); // Wall: East/North
	            addFlags(x + 1, y, 128); // Wall: East/North
	        }
	        if (dir == 2) {
	            addFlags(x, y, 40); // Wall:
	            // East/South
	            addFlags(x + 1, y, 128); // Wall: East/South
	            addFlags(x, y - 1, 2); // Wall: East/South
	        }
	        if (dir == 3) {
	            addFlags(x, y, 160); // Wall:
	            // West/South
	            addFlags(x, y - 1, 2); // Wall: West/South
	            addFlags(x - 1, y, 8); // Wall: West/South
	        }
	    }
	    // The clip pass repeats the same cells with every bit shifted left by 9 (128 << 9 =
	    // 0x10000). These bits sit in their own range, and removeWall clears them only when it
	    // also gets clip true.
	    if (clip) {
	        if (type == 0) {
	            if (dir == 0) {
	                addFlags(x, y, 0x10000); // Wall: West
	                addFlags(x - 1, y, 0x1000); // Wall: West
	            }
	            if (dir == 1) {
	                addFlags(x, y, 0x400); // Wall: North
	                addFlags(x, y + 1, 0x4000); // Wall: North
	            }
	            if (dir == 2) {
	                addFlags(x, y, 0x1000); // Wall: East
	                addFlags(x + 1, y, 0x10000); // Wall: East
	            }
	            if (dir == 3) {
	                addFlags(x, y, 0x4000); // Wall: South
	                addFlags(x, y - 1, 0x400); // Wall: South
	            }
	        }
	        if (type == 1 || type == 3) {
	            if (dir == 0) {
	                addFlags(x, y, 0x200); // Wall:
	                // North-West
	                addFlags(x - 1, y + 1, 0x2000); // Wall:
	                // North-West
	            }
	            if (dir == 1) {
	                addFlags(x, y, 0x800); // Wall:
	                // North-East
	                addFlags(x + 1, y + 1, 0x8000); // Wall:
	                // North-East
	            }
	            if (dir == 2) {
	                addFlags(x, y, 0x2000); // Wall:
	                // South-East
	                addFlags(x + 1, y - 1, 0x200); // Wall:
	                // South-East
	            }
	            if (dir == 3) {
	                addFlags(x, y, 0x8000); // Wall:
	                // South-West
	                addFlags(x - 1, y - 1, 0x800); // Wall:
	                // South-West
	            }
	        }
	        if (type == 2) {
	            if (dir == 0) {
	                addFlags(x, y, 0x10400); // Wall:
	                // West/North
	                addFlags(x - 1, y, 0x1000); // Wall:
	                // West/North
	                addFlags(x, y + 1, 0x4000); // Wall:
	                // West/North
	            }
	            if (dir == 1) {
	                addFlags(x, y, 0x1400); // Wall:
	                // East/North
	                addFlags(x, y + 1, 0x4000); // Wall:
	                // East/North
	                addFlags(x + 1, y, 0x10000); // Wall:
	                // East/North
	            }
	            if (dir == 2) {
	                addFlags(x, y, 0x5000); // Wall:
	                // East/South
	                addFlags(x + 1, y, 0x10000); // Wall:
	                // East/South
	                addFlags(x, y - 1, 0x400); // Wall:
	                // East/South
	            }
	            if (dir == 3) {
	                addFlags(x, y, 0x14000); // Wall:
	                // West/South
	                addFlags(x, y - 1, 0x400); // Wall:
	                // West/South
	                addFlags(x - 1, y, 0x1000); // Wall:
	                // West/South
	            }
	        }
	    }
	}
	
	/**
	 * Marks each in-grid cell of a sizeX by sizeY footprint, whose lowest corner is (tileX,
	 * tileY), with bit 256. When clip is set it also adds 0x20000, which is 256 << 9.
	 */
	public final void addBlockRect(boolean clip, int sizeX, int sizeY, int tileX, int tileY, int rotation)
	{
		int mask = 256;
		if(clip)
			mask += 0x20000;
		int sx = sizeX;
		int sy = sizeY;
		// rotated by 90 or 270 degrees: the sizes swap
		if(rotation == 1 || rotation == 3)
		{
			sx = sizeY;
			sy = sizeX;
		}
		// Cells outside 0..103 are skipped one by one, so a footprint hanging off the edge is cut
		// short instead of throwing as addWall does. A non-positive size marks nothing. For
		// example, size 2 by 3 at rotation 1 covers 3 columns and 2 rows.
		for(int tx = tileX; tx < tileX + sx; tx++)
			if(tx >= 0 && tx < 104)
			{
				for(int ty = tileY; ty < tileY + sy; ty++)
					if(ty >= 0 && ty < 104)
						addFlags(tx, ty, mask);

			}

	}
	/**
	 * This indexes flags[y][x], the reverse of the flags[x][y] order addFlags uses. 0x200000 is
	 * one of the bits in every mask canMove tests.
	 */
	public final void setBlockedFlag(int x, int y) {
		this.flags[y][x] |= 0x200000;
	}
	
	/**
	 * There is no bounds check, so an index outside 0..103 throws ArrayIndexOutOfBoundsException.
	 */
	private void addFlags(int x, int y, int flag) {
		this.flags[x][y] |= flag;
	}
	
	/**
	 * Clears the bits addWall sets for the same dir, type and clip, written here in decimal: 65536
	 * is 0x10000 and 66560 is 0x10400. The arguments run in a different order from addWall's, and
	 * neighbour cells are again unchecked.
	 */
	public final void removeWall(int dir, int type, boolean clip, int x, int y) {
		if (type == 0) {
			if (dir == 0) {
				this.clearFlags(128, x, y);
				this.clearFlags(8, x - 1, y);
			}

			if (dir == 1) {
				this.clearFlags(2, x, y);
				this.clearFlags(32, x, y + 1);
			}

			if (dir == 2) {
				this.clearFlags(8, x, y);
				this.clearFlags(128, x + 1, y);
			}

			if (dir == 3) {
				this.clearFlags(32, x, y);
				this.clearFlags(2, x, y - 1);
			}
		}

		if (type == 1 || type == 3) {
			if (dir == 0) {
				this.clearFlags(1, x, y);
				this.clearFlags(16, x - 1, y + 1);
			}

			if (dir == 1) {
				this.clearFlags(4, x, y);
				this.clearFlags(64, x + 1, y + 1);
			}

			if (dir == 2) {
				this.clearFlags(16, x, y);
				this.clearFlags(1, x + 1, y - 1);
			}

			if (dir == 3) {
				this.clearFlags(64, x, y);
				this.clearFlags(4, x - 1, y - 1);
			}
		}

		if (type == 2) {
			if (dir == 0) {
				this.clearFlags(130, x, y);
				this.clearFlags(8, x - 1, y);
				this.clearFlags(32, x, y + 1);
			}

			if (dir == 1) {
				this.clearFlags(10, x, y);
				this.clearFlags(32, x, y + 1);
				this.clearFlags(128, x + 1, y);
			}

			if (dir == 2) {
				this.clearFlags(40, x, y);
				this.clearFlags(128, x + 1, y);
				this.clearFlags(2, x, y - 1);
			}

			if (dir == 3) {
				this.clearFlags(160, x, y);
				this.clearFlags(2, x, y - 1);
				this.clearFlags(8, x - 1, y);
			}
		}

		if (clip) {
			if (type == 0) {
				if (dir == 0) {
					this.clearFlags(65536, x, y);
					this.clearFlags(4096, x - 1, y);
				}

				if (dir == 1) {
					this.clearFlags(1024, x, y);
					this.clearFlags(16384, x, y + 1);
				}

				if (dir == 2) {
					this.clearFlags(4096, x, y);
					this.clearFlags(65536, x + 1, y);
				}

				if (dir == 3) {
					this.clearFlags(16384, x, y);
					this.clearFlags(1024, x, y - 1);
				}
			}

			if (type == 1 || type == 3) {
				if (dir == 0) {
					this.clearFlags(512, x, y);
					this.clearFlags(8192, x - 1, y + 1);
				}

				if (dir == 1) {
					this.clearFlags(2048, x, y);
					this.clearFlags(32768, x + 1, y + 1);
				}

				if (dir == 2) {
					this.clearFlags(8192, x, y);
					this.clearFlags(512, x + 1, y - 1);
				}

				if (dir == 3) {
					this.clearFlags(32768, x, y);
					this.clearFlags(2048, x - 1, y - 1);
				}
			}

			if (type == 2) {
				if (dir == 0) {
					this.clearFlags(66560, x, y);
					this.clearFlags(4096, x - 1, y);
					this.clearFlags(16384, x, y + 1);
				}

				if (dir == 1) {
					this.clearFlags(5120, x, y);
					this.clearFlags(16384, x, y + 1);
					this.clearFlags(65536, x + 1, y);
				}

				if (dir == 2) {
					this.clearFlags(20480, x, y);
					this.clearFlags(65536, x + 1, y);
					this.clearFlags(1024, x, y - 1);
				}

				if (dir == 3) {
					this.clearFlags(81920, x, y);
					this.clearFlags(1024, x, y - 1);
					this.clearFlags(4096, x - 1, y);
				}
			}
		}
	}
	
	/**
	 * Takes bit 256, and 0x20000 with clip, off the same rotated, edge-cut footprint addBlockRect
	 * marks. Its parameters run rotation, sizeX, tileX, tileY, sizeY, clip.
	 */
	public final void clearBlockRect(int rotation, int sizeX, int tileX, int tileY, int sizeY, boolean clip) {
		int mask = 256;
		if(clip)
			mask += 0x20000;
		int sx = sizeX;
		int sy = sizeY;
		// rotated by 90 or 270 degrees: the sizes swap
		if(rotation == 1 || rotation == 3)
		{
			sx = sizeY;
			sy = sizeX;
		}
		for(int tx = tileX; tx < tileX + sx; tx++)
			if(tx >= 0 && tx < 104)
			{
				for(int ty = tileY; ty < tileY + sy; ty++)
					if(ty >= 0 && ty < 104)
						clearFlags(mask, tx, ty);

			}

	}
	
	/**
	 * 0xffffff - flag keeps only the low 24 bits minus flag, so each call also drops 0x1000000 and
	 * any higher bit on that cell. For example, flag 256 gives the mask 0xfffeff.
	 */
	private void clearFlags(int flag, int x, int y) {
		this.flags[x][y] &= 0xffffff - flag;
	}
	
	/**
	 * 0xdfffff removes 0x200000, and because it has no bits above 0xffffff it also removes
	 * 0x1000000. Like setBlockedFlag, it indexes flags[y][x].
	 */
	public final void clearBlockedFlag(int x, int y)
	{
		this.flags[y][x] &= 0xdfffff;
	}
	
	/**
	 * Tells whether (srcX, srcY) reaches the target (destX, destY) for target type 0, 2 or 9 and
	 * orientation dir. It passes when it stands on the target or on a side neighbour whose test
	 * passes. Any other type, dir or position gives false.
	 */
	public final boolean canMove(int destX, int srcX, int srcY, int dir, int type, int destY) {
		if (srcX == destX && srcY == destY) {
			return true;
		}

		// For type 0 and dir 0, the cell at destX - 1 passes outright, while the cells at destY +
		// 1 and destY - 1 need their mask clear. 0x1280120 is 0x1000000 + 0x200000 + 0x80000 +
		// 0x100 + 0x20, and 0x20 is the bit addWall sets for a south wall.
		if (type == 0) {
			if (dir == 0) {
				if (srcX == destX - 1 && srcY == destY) {
					return true;
				}

				if (srcX == destX && srcY == destY + 1 && (this.flags[srcX][srcY] & 0x1280120) == 0) {
					return true;
				}

				if (srcX == destX && srcY == destY - 1 && (this.flags[srcX][srcY] & 0x1280102) == 0) {
					return true;
				}
			} else if (dir == 1) {
				if (srcX == destX && srcY == destY + 1) {
					return true;
				}

				if (srcX == destX - 1 && srcY == destY && (this.flags[srcX][srcY] & 0x1280108) == 0) {
					return true;
				}

				if (srcX == destX + 1 && srcY == destY && (this.flags[srcX][srcY] & 0x1280180) == 0) {
					return true;
				}
			} else if (dir == 2) {
				if (srcX == destX + 1 && srcY == destY) {
					return true;
				}

				if (srcX == destX && srcY == destY + 1 && (this.flags[srcX][srcY] & 0x1280120) == 0) {
					return true;
				}

				if (srcX == destX && srcY == destY - 1 && (this.flags[srcX][srcY] & 0x1280102) == 0) {
					return true;
				}
			} else if (dir == 3) {
				if (srcX == destX && srcY == destY - 1) {
					return true;
				}

				if (srcX == destX - 1 && srcY == destY && (this.flags[srcX][srcY] & 0x1280108) == 0) {
					return true;
				}

				if (srcX == destX + 1 && srcY == destY && (this.flags[srcX][srcY] & 0x1280180) == 0) {
					return true;
				}
			}
		}

		// Type 2 opens two sides per dir without reading flags. For example, dir 0 accepts destX -
		// 1 and destY + 1 outright and tests the other two sides with masks.
		if (type == 2) {
			if (dir == 0) {
				if (srcX == destX - 1 && srcY == destY) {
					return true;
				}

				if (srcX == destX && srcY == destY + 1) {
					return true;
				}

				if (srcX == destX + 1 && srcY == destY && (this.flags[srcX][srcY] & 0x1280180) == 0) {
					return true;
				}

				if (srcX == destX && srcY == destY - 1 && (this.flags[srcX][srcY] & 0x1280102) == 0) {
					return true;
				}
			} else if (dir == 1) {
				if (srcX == destX - 1 && srcY == destY && (this.flags[srcX][srcY] & 0x1280108) == 0) {
					return true;
				}

				if (srcX == destX && srcY == destY + 1) {
					return true;
				}

				if (srcX == destX + 1 && srcY == destY) {
					return true;
				}

				if (srcX == destX && srcY == destY - 1 && (this.flags[srcX][srcY] & 0x1280102) == 0) {
					return true;
				}
			} else if (dir == 2) {
				if (srcX == destX - 1 && srcY == destY && (this.flags[srcX][srcY] & 0x1280108) == 0) {
					return true;
				}

				if (srcX == destX && srcY == destY + 1 && (this.flags[srcX][srcY] & 0x1280120) == 0) {
					return true;
				}

				if (srcX == destX + 1 && srcY == destY) {
					return true;
				}

				if (srcX == destX && srcY == destY - 1) {
					return true;
				}
			} else if (dir == 3) {
				if (srcX == destX - 1 && srcY == destY) {
					return true;
				}

				if (srcX == destX && srcY == destY + 1 && (this.flags[srcX][srcY] & 0x1280120) == 0) {
					return true;
				}

				if (srcX == destX + 1 && srcY == destY && (this.flags[srcX][srcY] & 0x1280180) == 0) {
					return true;
				}

				if (srcX == destX && srcY == destY - 1) {
					return true;
				}
			}
		}

		// Type 9 ignores dir. It accepts a side neighbour whose facing bit is clear: 0x20 from
		// destY + 1, 0x2 from destY - 1, 0x8 from destX - 1 and 0x80 from destX + 1.
		if (type == 9 && srcX == destX && srcY == destY + 1 && (this.flags[srcX][srcY] & 0x20) == 0) {
			return true;
		}

		if (type == 9 && srcX == destX && srcY == destY - 1 && (this.flags[srcX][srcY] & 0x2) == 0) {
			return true;
		}

		if (type == 9 && srcX == destX - 1 && srcY == destY && (this.flags[srcX][srcY] & 0x8) == 0) {
			return true;
		}

		return type == 9 && srcX == destX + 1 && srcY == destY && (this.flags[srcX][srcY] & 0x80) == 0;
	}
	
	/**
	 * Works for types 6, 7 and 8 and tests only wall bits of the source cell. The parameters run
	 * destX, destY, srcY, type, rot, srcX.
	 */
	public final boolean canInteract(int destX, int destY, int srcY, int type, int rot, int srcX) {
		if (srcX == destX && srcY == destY) {
			return true;
		}

		if (type == 6 || type == 7) {
			if (type == 7) {
				// Java reads this as (rot + 2) & 3, so type 7 turns rot by half a turn. For
				// example, rot 3 becomes 5 & 3 = 1.
				rot = rot + 2 & 3;
			}

			// Each rot accepts exactly two side neighbours. rot 0 takes destX + 1 with 0x80 clear,
			// or destY - 1 with 0x2 clear.
			if (rot == 0) {
				if (srcX == destX + 1 && srcY == destY && (this.flags[srcX][srcY] & 0x80) == 0) {
					return true;
				}

				if (srcX == destX && srcY == destY - 1 && (this.flags[srcX][srcY] & 0x2) == 0) {
					return true;
				}
			} else if (rot == 1) {
				if (srcX == destX - 1 && srcY == destY && (this.flags[srcX][srcY] & 0x8) == 0) {
					return true;
				}

				if (srcX == destX && srcY == destY - 1 && (this.flags[srcX][srcY] & 0x2) == 0) {
					return true;
				}
			} else if (rot == 2) {
				if (srcX == destX - 1 && srcY == destY && (this.flags[srcX][srcY] & 0x8) == 0) {
					return true;
				}

				if (srcX == destX && srcY == destY + 1 && (this.flags[srcX][srcY] & 0x20) == 0) {
					return true;
				}
			} else if (rot == 3) {
				if (srcX == destX + 1 && srcY == destY && (this.flags[srcX][srcY] & 0x80) == 0) {
					return true;
				}

				if (srcX == destX && srcY == destY + 1 && (this.flags[srcX][srcY] & 0x20) == 0) {
					return true;
				}
			}
		}

		// Type 8 accepts any of the four side neighbours with its facing bit clear, the same tests
		// canMove uses for type 9.
		if (type == 8 && srcX == destX && srcY == destY + 1 && (this.flags[srcX][srcY] & 0x20) == 0) {
			return true;
		}

		if (type == 8 && srcX == destX && srcY == destY - 1 && (this.flags[srcX][srcY] & 0x2) == 0) {
			return true;
		}

		if (type == 8 && srcX == destX - 1 && srcY == destY && (this.flags[srcX][srcY] & 0x8) == 0) {
			return true;
		}

		return type == 8 && srcX == destX + 1 && srcY == destY && (this.flags[srcX][srcY] & 0x80) == 0;
	}
	
	/**
	 * Tells whether (x, y) is on or beside the rectangle from (destX, destY) to (destX + sizeX -
	 * 1, destY + sizeY - 1); diagonal neighbours never pass. For example, destX 10 and sizeX 2
	 * give maxX 11, so the side columns tested are 9 and 12.
	 */
	public final boolean canReachArea(int destY, int destX, int x, int sizeY, int blockMask, int sizeX, int y) {
		int maxX = destX + sizeX - 1;

		int maxY = destY + sizeY - 1;

		if (x >= destX && x <= maxX && y >= destY && y <= maxY) {
			return true;
		}

		// A side neighbour passes only when its own facing wall bit and the matching blockMask bit
		// are both clear. In blockMask, 8 closes the destX - 1 side, 2 the maxX + 1 side, 4 the
		// destY - 1 side and 1 the maxY + 1 side.
		if (x == destX - 1 && y >= destY && y <= maxY && (this.flags[x][y] & 8) == 0 && (blockMask & 8) == 0) {
			return true;
		}

		if (x == maxX + 1 && y >= destY && y <= maxY && (this.flags[x][y] & 128) == 0 && (blockMask & 2) == 0) {
			return true;
		}

		return y == destY - 1 && x >= destX && x <= maxX && (this.flags[x][y] & 2) == 0 && (blockMask & 4) == 0
				|| y == maxY + 1 && x >= destX && x <= maxX && (this.flags[x][y] & 32) == 0 && (blockMask & 1) == 0;
	}
}
