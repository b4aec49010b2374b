package juego.modelo;

/**
 * Celda de un tablero, con una piedra o vacía.
 */
public class Celda {
	/** Fila de la celda. */
	private final int fila;

	/** Columna de la celda. */
	private final int columna;

	/** Piedra colocada, o null si está vacía. */
	private Piedra piedra;

	/**
	 * Crea una celda vacía.
	 * @param fila Fila.
	 * @param columna Columna.
	 */
	public Celda(int fila, int columna) {
		this.fila = fila;
		this.columna = columna;
	}

	/**
	 * Consulta la fila.
	 * @return Fila de la celda.
	 */
	public int obtenerFila() {
		return fila;
	}

	/**
	 * Consulta la columna.
	 * @return Columna de la celda.
	 */
	public int obtenerColumna() {
		return columna;
	}

	/**
	 * Consulta la piedra colocada.
	 * @return Piedra, o null si la celda está vacía.
	 */
	public Piedra obtenerPiedra() {
		return piedra;
	}

	/**
	 * Coloca una piedra, o la quita con null.
	 * @param piedra Piedra a colocar o null.
	 */
	void establecerPiedra(Piedra piedra) {
		this.piedra = piedra;
	}

	/**
	 * Consulta si la celda está vacía.
	 * @return true si no tiene piedra.
	 */
	public boolean estaVacia() {
		return piedra == null;
	}

	@Override
	public String toString() {
		return "(" + fila + "/" + columna + "): " + (estaVacia() ? "-" : Character.toString(piedra.obtenerColor().toChar()));
	}
}
